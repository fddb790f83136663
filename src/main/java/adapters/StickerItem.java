package adapters;

/**
 * One category of the sticker picker's side menu.
 */
public class StickerItem {

    public int icon;
    public String title;

    public StickerItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
