/*
 * Holds an ads task: an ignore text, a version text and the list of PlayInfo items to play.
 */
package com.telnobex.sq.bean.respone.ads;

import java.util.List;

public class TaskInfo {

    private String ignoreList;
    private String orgAdvVersion;
    /**
     * Null until set. Because PlayInfo is Comparable, this list can be ordered by playSort with
     * Collections.sort.
     */
    private List<PlayInfo> playList;

    public String getIgnoreList() {
        return ignoreList;
    }

    public String getOrgAdvVersion() {
        return orgAdvVersion;
    }

    public List<PlayInfo> getPlayList() {
        return playList;
    }

    public void setIgnoreList(String ignoreList) {
        this.ignoreList = ignoreList;
    }

    public void setOrgAdvVersion(String orgAdvVersion) {
        this.orgAdvVersion = orgAdvVersion;
    }

    public void setPlayList(List<PlayInfo> playList) {
        this.playList = playList;
    }
}
