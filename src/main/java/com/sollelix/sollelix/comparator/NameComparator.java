/*
 * Orders ChatUser objects by getSortKey, comparing the second argument's key against the first's;
 * any other argument type fails the cast.
 */
package com.sollelix.sollelix.comparator;

import com.sollelix.sollelix.model.ChatUser;

import java.util.Comparator;

public class NameComparator implements Comparator {

    /**
     * 按 getSortKey() 降序排序
     */
    @Override
    public int compare(Object o1, Object o2) {
        return ((ChatUser) o2).getSortKey().compareTo(((ChatUser) o1).getSortKey());
    }
}
