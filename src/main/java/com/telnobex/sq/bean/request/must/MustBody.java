/*
 * Mutable holder for the filter and paging values of one request: ten String fields and three int
 * fields, each with a plain getter and setter. Nothing is parsed or checked here, so dates, score
 * and rank stay as whatever text the caller supplied, and MustRequest wraps this object together
 * with a Head.
 */
package com.telnobex.sq.bean.request.must;

public class MustBody {
                private String createUserId;
                /**
                 * endTime and startTime are plain strings, and no order between them is enforced,
                 * so an end earlier than the start is kept as given.
                 */
                private String endTime;
                private String id;
                /**
                 * limit, page and type are primitive ints, so an unset value reads as 0, never
                 * null, and 0 cannot be told apart from absent; ProblemRemindBody instead uses
                 * Integer for its paging values, which can be null.
                 */
                private int limit;
                private int page;
                private String rank;
                private String realName;
                private String recordDate;
                private String reportId;
                /**
                 * score is stored as text, not a number, so comparing two scores with String
                 * ordering puts "10" before "9".
                 */
                private String score;
                private String startTime;
                private int type;
                private String userId;
                public String getCreateUserId() {
                        return createUserId;
                    }
                public String getEndTime() {
                        return endTime;
                    }
                public String getId() {
                        return id;
                    }
                public int getLimit() {
                        return limit;
                    }
                public int getPage() {
                        return page;
                    }
                public String getRank() {
                        return rank;
                    }
                public String getRealName() {
                        return realName;
                    }
                public String getRecordDate() {
                        return recordDate;
                    }
                public String getReportId() {
                        return reportId;
                    }
                public String getScore() {
                        return score;
                    }
                public String getStartTime() {
                        return startTime;
                    }
                public int getType() {
                        return type;
                    }
                public String getUserId() {
                        return userId;
                    }
                public void setCreateUserId(String createUserId) {
                        this.createUserId = createUserId;
                    }
                public void setEndTime(String endTime) {
                        this.endTime = endTime;
                    }
                public void setId(String id) {
                        this.id = id;
                    }
                /**
                 * Accepts any int, including 0 and negative values; no lower or upper bound is
                 * applied.
                 */
                public void setLimit(int limit) {
                        this.limit = limit;
                    }
                public void setPage(int page) {
                        this.page = page;
                    }
                public void setRank(String rank) {
                        this.rank = rank;
                    }
                public void setRealName(String realName) {
                        this.realName = realName;
                    }
                public void setRecordDate(String recordDate) {
                        this.recordDate = recordDate;
                    }
                public void setReportId(String reportId) {
                        this.reportId = reportId;
                    }
                public void setScore(String score) {
                        this.score = score;
                    }
                public void setStartTime(String startTime) {
                        this.startTime = startTime;
                    }
                /**
                 * type also takes any int; no set of allowed values is checked here.
                 */
                public void setType(int type) {
                        this.type = type;
                    }
                public void setUserId(String userId) {
                        this.userId = userId;
                    }
            }
