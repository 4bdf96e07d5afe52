/*
 * Pairs a catalog id with its status code, set by the constructor; nothing here checks that the
 * status is in range.
 */
package event;

/**
 * 单元作业的学习状态变化：0 未开始，1 进行中，2 已完成
 */
public class CatalogStatusEvent {
    public int catalogId;
    public int status;

    public CatalogStatusEvent(int catalogId, int status) {
        this.catalogId = catalogId;
        this.status = status;
    }
}
