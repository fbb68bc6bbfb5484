package v5;

/**
 * The assistant's settings for one page.
 */
public class PageConfig {
    public String pageName;

    @Override
    public String toString() {
        return "PageConfig(" + pageName + ")";
    }
}
