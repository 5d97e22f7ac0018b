package welberel.mobilenumberlocation.Adapter;

/**
 * A place category: its id, the title shown and searched, and its type.
 */
public class NearByModel {
    private String title1;
    /**
     * title2 is the text the search matches and the text tapped by title, for example "Cafe".
     */
    private String title2;
    private String title3;

    public NearByModel(String title1, String title2, String title3) {
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle3() {
        return title3;
    }
}
