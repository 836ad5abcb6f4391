/*
 * Holds a wide mix of values for one record: ids and names, paging counters, date strings, nested
 * SqDutyMain, Feedback and MapPosition objects, and lists such as initiators and pointers. Every
 * setter stores its argument as given, and every getter returns the stored reference, so lists and
 * nested objects are shared with the caller, not copied. No field is derived from another.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class TaskData {

    /**
     * These three counts are ints here, while SqDutyMain keeps replaycount and trendscount as
     * Strings under the same names.
     */
    private int nodeCount;
    private int replaycount;
    private int trendscount;

    /**
     * A nested object shared by reference; getSqDutyMain returns the same instance that was set,
     * or null if none was.
     */
    private SqDutyMain sqDutyMain;
    private String deptId;
    private String fileType;
    /**
     * flag, level and isUserAuth are int codes with no range check, each 0 until set.
     */
    private int flag;
    private String id;
    private int level;
    private String name;
    /**
     * pageSize, currPage, totalCount and totalPage are independent ints; nothing here keeps
     * currPage within totalPage or derives totalPage from the other two.
     */
    private int pageSize;
    private int currPage;
    private String pid;
    private String realName;
    private String roleName;
    private int totalCount;
    private int totalPage;
    /**
     * fileList, list and userTree start as null, so callers iterating them must handle the unset
     * case rather than expect an empty list.
     */
    private List<FileList> fileList;
    private List<TaskList> list;
    private List<UserTree> userTree;
    /**
     * Text here, unlike the int addtype of the Initiators and Pointers held in the lists below.
     */
    private String addtype;
    /**
     * beginDate and endDate are free text; nothing checks their format or that beginDate comes
     * before endDate.
     */
    private String beginDate;
    private String endDate;
    private Feedback feedback;
    private String oldName;
    /**
     * allcount is a separate int from totalCount; neither is computed from the other or from any
     * list size.
     */
    private int allcount;

    /**
     * Each of these lists is null until its setter runs, and each getter returns the stored list
     * itself.
     */
    private List<Initiators> initiators;
    private List<Pointers> pointers;
    private List<Copyers> copyers;
    private List<ChildList> childList;
    private List<ButtonList> buttonList;

    private int isUserAuth;
    /**
     * Holds a MapPosition whose own fields are all Strings, even where Initiators and Pointers use
     * ints for the same names.
     */
    private MapPosition mapPosition;
    private String fileUrl;

    public String getAddtype() {
        return addtype;
    }

    public int getAllcount() {
        return allcount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public String getOldName() {
        return oldName;
    }

    public int getReplaycount() {
        return replaycount;
    }

    /**
     * Takes an int, so a value copied from SqDutyMain.getReplaycount must first be parsed from its
     * String form.
     */
    public void setReplaycount(int replaycount) {
        this.replaycount = replaycount;
    }

    public int getTrendscount() {
        return trendscount;
    }

    public void setTrendscount(int trendscount) {
        this.trendscount = trendscount;
    }

    public void setAddtype(String addtype) {
        this.addtype = addtype;
    }

    public void setAllcount(int allcount) {
        this.allcount = allcount;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public MapPosition getMapPosition() {
        return mapPosition;
    }

    public void setMapPosition(MapPosition mapPosition) {
        this.mapPosition = mapPosition;
    }

    public List<Copyers> getCopyers() {
        return copyers;
    }

    public List<Initiators> getInitiators() {
        return initiators;
    }

    public void setInitiators(List<Initiators> initiators) {
        this.initiators = initiators;
    }

    public List<Pointers> getPointers() {
        return pointers;
    }

    public void setPointers(List<Pointers> pointers) {
        this.pointers = pointers;
    }

    public void setCopyers(List<Copyers> copyers) {
        this.copyers = copyers;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNodeCount() {
        return nodeCount;
    }

    public void setNodeCount(int nodeCount) {
        this.nodeCount = nodeCount;
    }

    public SqDutyMain getSqDutyMain() {
        return sqDutyMain;
    }

    public void setSqDutyMain(SqDutyMain sqDutyMain) {
        this.sqDutyMain = sqDutyMain;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sets totalCount alone. With pageSize 10, setting totalCount to 25 leaves totalPage at
     * whatever it held (0 if never set) rather than 3, so a caller who wants three pages must call
     * setTotalPage(3) itself.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<FileList> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileList> fileList) {
        this.fileList = fileList;
    }

    public List<TaskList> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference, so later changes to that list appear through getList,
     * and passing null makes getList return null.
     */
    public void setList(List<TaskList> list) {
        this.list = list;
    }

    public List<UserTree> getUserTree() {
        return userTree;
    }

    public void setUserTree(List<UserTree> userTree) {
        this.userTree = userTree;
    }

    public int getIsUserAuth() {
        return isUserAuth;
    }

    public void setIsUserAuth(int isUserAuth) {
        this.isUserAuth = isUserAuth;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public List<ChildList> getChildList() {
        return childList;
    }

    public void setChildList(List<ChildList> childList) {
        this.childList = childList;
    }

    public List<ButtonList> getButtonList() {
        return buttonList;
    }

    /**
     * Like the other list setters, keeps the reference as is, with no copy and no null check.
     */
    public void setButtonList(List<ButtonList> buttonList) {
        this.buttonList = buttonList;
    }
}
