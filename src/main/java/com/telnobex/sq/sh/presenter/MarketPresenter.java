package com.telnobex.sq.sh.presenter;

import com.telnobex.sq.BasePresenter2;
import com.telnobex.sq.bean.request.assistant_market.MarketBody;
import com.telnobex.sq.bean.request.assistant_market.SqToolSdList;

import java.util.List;

/**
 * Contract for market and tool screens. Every method except loadCompanies is void, so callers get
 * outcomes only through the implementation's side effects.
 */
public interface MarketPresenter extends BasePresenter2 {
    void loadMarketList(MarketBody marketBody);

    void loadMarketDetail(String id);

    void updateMarket(MarketBody marketBody);

    void deleteMarket(String id);

    void submitMarketByType(MarketBody marketBody, int type);

    void deleteTool(String id);

    void addFollow(String id);

    void cancelFollow(String id);

    void loadMarketByType(MarketBody marketBody, int type);

    void loadToolDetail(String id);

    void loadRecordPage(Integer pageNo, Integer limit, Integer isReturn);

    void loadWareItems(String id, int wareTypeId, int myFollow);

    void saveMarket(MarketBody marketBody);

    void loadWarePage(int wareTypeId, int myFollow, int pageIndex);

    void loadWareItemsOrdered(String id, int myFollow, int wareTypeId, int orderType);

    void loadWareTypes();

    void loadDeskDetail(String id);

    /**
     * The three id lists are passed through unchanged alongside sdList.
     */
    void updateToolManagers(SqToolSdList sdList, List<String> manageIds, List<String> addManagers, List<String> removeMangers);

    void saveToolOptions(SqToolSdList sdList, List<String> createOptionList, List<String> deskIds, int opType);

    void assignManager(String managerId, List<String> names, List<String> categoryNames);

    void createGroup(String name, List<String> shopNames, String remarks);

    void saveTagOptions(String opId, List<String> tagOptionsList);

    void updateMarketByType(MarketBody marketBody, int type);

    void loadOptionDetail(String id);

    void loadTagDetail(String id);

    /**
     * This is the only non-void method in this contract; it hands an rx.n_2 back to the caller.
     */
    rx.Subscription loadCompanies(String userId, int type, int companyIds);

    void searchByName(String nameCharacter);

    /**
     * The page number is a String here, while loadRecordPage and loadWarePage take numeric page
     * arguments.
     */
    void loadUserCompanyPage(String pageNo, String userId, String companyId);

    void loadUserCompany(String userId, String companyId);

    void updateUserCompanyStatus(String userId, String companyId, int status);

    void removeMark(String markId);

    void loadMarkList();
}
