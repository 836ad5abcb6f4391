package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;

/**
 * Every load method takes the server address as its last argument; searchArticles is the only one
 * without an address.
 */
public interface CollegeContract extends BasePresenter2 {

    void searchArticles(String id, String keyword, String tagId);

    void loadCateTagList(String address);

    void loadCateDrops(String code, String address);

    void loadArticles(String id, String keyword, String tagId, String address);

    void loadHotTags(String address);

    void loadCollegeHome(String address);

    void loadBanner(String address);

    void loadArticleDetail(String articleId, String address);

    void loadArticleList(int page, int limit, String keyword, String cateId, String address);

}
