/*
 * Holds detail text, category, tags, images, summary, extra and rank; each constructor fills only
 * some fields and leaves the rest null.
 */
package app.event;

import java.util.List;

public class DetailInfo {
    public String title;
    public String description;
    public String category;
    public List<String> tags;
    public List<String> images;
    public String summary;
    public int rank;
    public String extra;

    /**
     * Sets only the rank; every other field stays null.
     */
    public DetailInfo(int rank) {
        this.rank = rank;
    }

    public DetailInfo(List<String> tags, List<String> images, String title, String description, String category, String summary,int rank) {
        this.title = title;
        this.description = description;
        this.category = category;
        this.summary = summary;
        this.tags = tags;
        this.images = images;
        this.rank = rank;
    }

    /**
     * Sets title, extra and rank; tags, images and the other text fields stay null.
     */
    public DetailInfo(String title, String extra, int rank) {
        this.title = title;
        this.extra = extra;
        this.rank = rank;
    }
}
