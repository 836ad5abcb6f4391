/*
 * Records a share source, defaulting to Friend, and a list of shared names that starts empty.
 */
package com.telnobex.sq.shop.logic;

import java.util.ArrayList;
import java.util.List;

public class ShareInfo {
    public enum SourceType{
        PlateForm,
        Friend
    };
    public SourceType sourceType = SourceType.Friend ;
    public List<String> sharedNames = new ArrayList<>();
}
