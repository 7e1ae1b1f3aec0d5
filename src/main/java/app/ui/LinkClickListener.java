package app.ui;

/**
 * Called when a link span made by PrivacyLinkBuilder is tapped.
 */
public interface LinkClickListener {
    /**
     * url and title are the values passed to setLinkText: the link address and the label text.
     */
    void onLinkClick(String url, String title);
}
