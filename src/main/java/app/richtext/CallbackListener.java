/*
 * Callback that receives a LinkHolder from the rich text library.
 */
package app.richtext;

public interface CallbackListener {
    void onCallback(com.zzhoujay.richtext.LinkHolder item);
}
