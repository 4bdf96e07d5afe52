/*
 * Identifies the finished book by grade, volume, unit and book type. All four are plain ints, so
 * passing the constructor arguments in the wrong order still compiles.
 */
package event;

/**
 * 一本书的资源下载完成
 */
public class DownloadFinishedEvent {
    public int gradeId;
    public int volumeId;
    public int unitId;
    public int bookType;

    public DownloadFinishedEvent(int gradeId, int volumeId, int unitId, int bookType) {
        this.gradeId = gradeId;
        this.volumeId = volumeId;
        this.unitId = unitId;
        this.bookType = bookType;
    }
}
