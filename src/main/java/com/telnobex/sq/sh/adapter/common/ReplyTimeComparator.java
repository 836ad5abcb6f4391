/*
 * Orders forum replies by creation time, oldest first, using < and > so that no subtraction can
 * overflow; both arguments must be SqForumReplyDtoList or the cast fails.
 */
package com.telnobex.sq.sh.adapter.common;

import com.telnobex.sq.bean.respone.discussall.SqForumReplyDtoList;

import java.util.Comparator;

public class ReplyTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        if (((SqForumReplyDtoList) o1).getCrttime() > ((SqForumReplyDtoList) o2).getCrttime()) {
            return 1;
        } else if (((SqForumReplyDtoList) o1).getCrttime() < ((SqForumReplyDtoList) o2).getCrttime()) {
            return -1;
        } else {
            return 0;
        }

    }

}
