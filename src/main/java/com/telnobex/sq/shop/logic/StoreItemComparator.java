/*
 * Orders StoreSortItem objects by store name. Empty names come first, then names starting with a
 * Latin letter, then all others. Within a group, a tie rule on the store ID "-1" applies before
 * plain name comparison.
 */
package com.telnobex.sq.shop.logic;

import android.text.TextUtils;

import java.util.Comparator;

public class StoreItemComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Any element that is not a StoreSortItem throws ClassCastException here.
        StoreSortItem d1 = (StoreSortItem) o1;
        StoreSortItem d2 = (StoreSortItem) o2;

        // An empty or null first name sorts before a non-empty one.
        if (TextUtils.isEmpty(d1.getStoreName())) {
            return TextUtils.isEmpty(d2.getStoreName()) ? 0 : -1;
        }

        if (TextUtils.isEmpty(d2.getStoreName())) {
            return 1;
        }

        // Only the first character, uppercased, decides the group; "apple" against a name starting
        // with a digit returns -1.
        char c1 = d1.getStoreName().toUpperCase().charAt(0);
        char c2 = d2.getStoreName().toUpperCase().charAt(0);

        if (!(c1 >= 'A' && c1 <= 'Z') && (c2 >= 'A' && c2 <= 'Z')) {
            return 1;
        } else if ((c1 >= 'A' && c1 <= 'Z') && !(c2 >= 'A' && c2 <= 'Z')) {
            return -1;
        } else {


            // When both items hold store data and their own IDs match, the item whose store ID is
            // "-1" sorts first.
            if (d1.getStore() != null && d2.getStore() != null) {
                if ("-1".equals(d1.getStore().getStoreId()) && !"-1".equals(d2.getStore().getStoreId()) && d1.getStoreId().equals(d2.getStoreId())) {
                    return -1;
                }

                if (!"-1".equals(d1.getStore().getStoreId()) && "-1".equals(d2.getStore().getStoreId()) && d2.getStoreId().equals(d1.getStoreId())) {
                    return 1;
                }
            }

            // A case-sensitive comparison, so "Beta" sorts before "alpha" because 'B' is below
            // 'a'.
            return d1.getStoreName().compareTo(d2.getStoreName());
        }

    }

}
