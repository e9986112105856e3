/*
 * Carries one search query and its id; it is the entity that AppDaoSession registers with
 * RecentSearchDao.
 */
package com.renlevex.oneshop.models;

public class RecentSearch {

    Long searchId;
    String query;

    public RecentSearch(Long searchId, String query) {
        this.searchId = searchId;
        this.query = query;
    }

    public RecentSearch(){}

    /**
     * Leaves searchId null; only the two-argument constructor or setSearchId sets it.
     */
    public RecentSearch(String query) {
        this.query = query;
    }

    public Long getSearchId() {
        return searchId;
    }

    public void setSearchId(Long searchId) {
        this.searchId = searchId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
