/*
 * Holds a request code plus loosely typed values passed between a screen and its host, with no
 * methods or checks of its own. Every field is public and mutable, so whoever holds the object can
 * change it. The code is copied only at construction, and sender and reader must agree on which
 * slots carry what.
 */
package failure;

/**
 * A request handed from a screen to its host (ActivityCallback) or kept by a fragment
 * (BaseFragment.dataHolder). The int given to the constructor is the request code; hosts read
 * it under different names (code, what, type, action, pageId, requestType), so it is stored
 * under each of them. All other fields are free slots that sender and host agree on.
 */
public class PageRequest {
    /**
     * action is one of the six int fields that the int constructor fills with the same code; the
     * other int fields, such as arg1, flag or pageCode, start at 0.
     */
    public int action;
    public Object addType;
    public Object appId;
    public Object arg;
    public int arg1;
    public int arg2;
    public Object barCode;
    public Object barcodeArg;
    public Object caption;
    public Object cateId;
    public Object categoryList;
    public Object claimId;
    public String className;
    public Object closeFlag;
    public int code;
    public Object comfixData;
    public Object component;
    public Object content;
    public Object createUserId;
    public Object creatorId;
    public Object cruiseList;
    /**
     * Object slots can hold any value, so a reader has to cast it to the type the sender stored
     * and gets null when nothing was set.
     */
    public Object data;
    public Object dataId;
    public Object dataList;
    public int dataType;
    public Object date;
    public Object detail;
    public Object eventId;
    public Object extra;
    public Object extraData;
    public Object extraList;
    public int extraThree;
    public Object extraTwo;
    public Object fatherSet;
    public Object filePath;
    public Object filter;
    public int flag;
    public int flags;
    public String fragmentName;
    public String fragmentTag;
    public Object fromValue;
    public Object goods;
    public Object goodsId;
    public Object goodsIdArg;
    public String goodsName;
    public Object groupId;
    public Object groupList;
    public Object groupName;
    public Object id;
    public Object imagePath;
    public int index;
    public Object indexFlag;
    public int intValue;
    public Object isCollect;
    public Object isSplitGoods;
    public Object itemId;
    public Object items;
    public Object key;
    public Object keyword;
    public Object label;
    public Object list;
    public int listType;
    public Object mainId;
    public String message;
    public Object mobile;
    public int mode;
    public Object name;
    public int option;
    public int page;
    public int pageCode;
    public int pageId;
    public Object pageNumber;
    public Object pageTag;
    public int pageType;
    public Object param;
    public Object param1;
    public Object param2;
    public Object param3;
    public Object param4;
    public Object param5;
    public Object paramChr;
    public Object payload;
    public Object phone;
    public Object posId;
    public Object position;
    public Object proId;
    public String query;
    public Object realName;
    public Object relatedId;
    public Object reportId;
    public Object requestBeans;
    /**
     * requestCode is an Object, not one of the int copies, so the constructor leaves it null even
     * though it carries the request code's name.
     */
    public Object requestCode;
    public int requestType;
    public Object result;
    public Object rptId;
    public String scope;
    public int selectType;
    public Object selectedCommodities;
    public Object selectedId;
    public Object shop;
    public Object shopId;
    public Object shopName;
    public int source;
    public Object sourceId;
    public Object stat;
    public Object state;
    public String status;
    public Object storeId;
    public Object storeList;
    public Object storeName;
    public Object stringA;
    public Object stringB;
    public Object stringC;
    public Object stringD;
    public int subFlag;
    public int subFlags;
    public Object subId;
    public Object surveyTitle;
    public Object tabName;
    public String tag;
    public Object target;
    public Object targetId;
    public Object targetTag;
    public Object text;
    public Object title;
    public Object titleArg;
    public Object toValue;
    public int type;
    public Object url;
    public Object userId;
    public Object userInfo;
    public Object userName;
    public Object value;
    public int what;

    /**
     * Every int field starts at 0 and every Object or String field at null, so a host reading code
     * or what gets 0.
     */
    public PageRequest() {
    }

    /**
     * The six copies are separate fields: new PageRequest(3) sets all six to 3, but setting code
     * to 5 afterwards leaves what, type, action, pageId and requestType at 3.
     */
    public PageRequest(int code) {
        this.code = code;
        this.what = code;
        this.type = code;
        this.action = code;
        this.pageId = code;
        this.requestType = code;
    }
}
