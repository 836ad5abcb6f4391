package com.telnobex.sq.sh.presenter;

import android.content.Context;

import com.telnobex.sq.BasePresenter2;

import java.util.List;

/**
 * Contract for report screens. Every method is void, so results come back only through the
 * implementation.
 */
public interface ReportPresenter extends BasePresenter2 {
    void search(String content);

    void loadDetail(String id);

    void loadList();

    void loadCategories();

    void loadShops();

    void loadByCreator(String creatorId);

    void loadChain(String chainCode);

    void deleteReport(String id);

    void loadReport(String id);

    void shareReport(String userId, String id);

    void loadHistory();

    void collectReport(String creatorId, String id);

    void addComment(String content, String id);

    void replyComment(String content, String id);

    void loadProject(String id, String proId);

    void cancelCollect(String creatorId, String id);

    void deleteByCreator(String creatorId, String id);

    void updateLog(String content, String logId);

    void searchByKeyword(String content, String keyWord);

    void addLog(String content, String logId);

    void loadLogs();

    void searchLog(String keyword, String logId);

    /**
     * Page and limit are boxed Integers, so callers may pass null.
     */
    void loadShopReports(List<String> shopIds, String time, String type, Integer page, Integer limit);

    void saveRemark(String content, String creatorId, String id);

    void loadConfig();

    /**
     * This method and loadChainReport are the only ones here that take a Context.
     */
    void saveReportCategory(String categoryId, String shopId, String ids, String name, String creatorId, Context activity);

    /**
     * Several adjacent parameters share the type String, so a swapped argument still compiles.
     * Keep call sites in the declared order.
     */
    void loadChainReport(String chainCode, String caTa, Integer page, Integer limit, Integer caId, String creatorId, String oneAtwoZeroCaTa, String chainId, List<String> forChainIds, String mDes, Context activity);
}
