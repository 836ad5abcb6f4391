// Stand-in for the company server's data college paths (not served here): the articles of the college with their categories and tags, searched, browsed and read, from company-data.json.
package com.telnobex.sq.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.telnobex.sq.stub.server.CompanyServer.fail;
import static com.telnobex.sq.stub.server.CompanyServer.object;
import static com.telnobex.sq.stub.server.CompanyServer.ok;
import static com.telnobex.sq.stub.server.CompanyServer.sessionExpired;
import static com.telnobex.sq.stub.server.CompanyServer.text;

/**
 * The data college (SQOpenAPI sqArticleController). A company's "college" has the article
 * "categories" (id, name), the "tags" (tagId, tagName, hot) and the "articles" (id, title,
 * abstracts, content, cateId, tagIds, videoUrl, createTime, pageview). The list searches titles and
 * abstracts and narrows by tag and category, most read first; reading an article counts a view.
 */
final class CollegeRoutes {

    private CollegeRoutes() {
    }

    interface Handler {
        JsonObject handle(JsonObject college, CompanyServer.Call call);
    }

    static void register(CompanyServer server) {
        String c = "SQOpenAPI/sqArticleController/";
        route(server, c + "selectCateDrops", CollegeRoutes::categories);
        route(server, c + "selectHotTags", CollegeRoutes::hotTags);
        route(server, c + "selectCateTagList", CollegeRoutes::categoryTags);
        route(server, c + "selectArticleListApp", CollegeRoutes::articles);
        route(server, c + "selectArticleById", CollegeRoutes::article);
    }

    private static void route(CompanyServer server, String path, Handler handler) {
        server.route(path, call -> call.user == null || call.company == null ? sessionExpired()
                : handler.handle(object(call.company, "college"), call));
    }

    private static JsonObject categories(JsonObject college, CompanyServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject cate : objects(college, "categories")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", text(cate, "id"));
            c.addProperty("name", text(cate, "name"));
            c.addProperty("counts", articlesOf(college, text(cate, "id"), "").size());
            list.add(c);
        }
        return ok(list);
    }

    private static JsonObject hotTags(JsonObject college, CompanyServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject tag : objects(college, "tags")) {
            if (tag.has("hot") && tag.get("hot").getAsBoolean()) {
                JsonObject t = new JsonObject();
                t.addProperty("tagId", text(tag, "tagId"));
                t.addProperty("name", text(tag, "tagName"));
                t.addProperty("id", text(tag, "tagId"));
                list.add(t);
            }
        }
        return ok(list);
    }

    /** Each category with the tags its articles carry. */
    private static JsonObject categoryTags(JsonObject college, CompanyServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject cate : objects(college, "categories")) {
            JsonArray tags = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject article : articlesOf(college, text(cate, "id"), "")) {
                for (JsonElement id : CompanyData.array(article, "tagIds")) {
                    if (!seen.contains(id.getAsString())) {
                        seen.add(id.getAsString());
                        JsonObject t = new JsonObject();
                        t.addProperty("tagId", id.getAsString());
                        t.addProperty("tagName", tagName(college, id.getAsString()));
                        tags.add(t);
                    }
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", text(cate, "id"));
            c.addProperty("name", text(cate, "name"));
            c.addProperty("counts", articlesOf(college, text(cate, "id"), "").size());
            c.add("tags", tags);
            list.add(c);
        }
        return ok(list);
    }

    private static JsonObject articles(JsonObject college, CompanyServer.Call call) {
        String keyword = call.text("searchParam");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articlesOf(college, call.text("cateId"), call.text("tagId"))) {
            if (keyword.isEmpty() || text(article, "title").contains(keyword) || text(article, "abstracts").contains(keyword)) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> a.has("pageview") ? a.get("pageview").getAsInt() : 0).reversed());
        int page = Math.max(1, MustSeeRoutes.number(call.text("page"), 1));
        int limit = Math.max(1, MustSeeRoutes.number(call.text("limit"), 10));
        JsonArray list = new JsonArray();
        found.stream().skip((long) (page - 1) * limit).limit(limit).forEach(a -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", text(a, "id"));
            row.addProperty("title", text(a, "title"));
            row.addProperty("abstracts", text(a, "abstracts"));
            row.addProperty("cateName", categoryName(college, text(a, "cateId")));
            row.addProperty("tagNames", String.join(",", tagNames(college, a)));
            row.addProperty("pageview", a.has("pageview") ? a.get("pageview").getAsInt() : 0);
            list.add(row);
        });
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("currPage", page);
        data.addProperty("pageSize", limit);
        data.addProperty("totalCount", found.size());
        data.addProperty("totalPage", (found.size() + limit - 1) / limit);
        return ok(data);
    }

    /** An article with its tags and the other articles of its category; reading it counts a view. */
    private static JsonObject article(JsonObject college, CompanyServer.Call call) {
        for (JsonObject a : objects(college, "articles")) {
            if (text(a, "id").equals(call.text("id"))) {
                a.addProperty("pageview", (a.has("pageview") ? a.get("pageview").getAsInt() : 0) + 1);
                JsonObject detail = new JsonObject();
                for (String f : new String[]{"title", "abstracts", "content", "createTime", "videoUrl"}) {
                    detail.addProperty(f, text(a, f));
                }
                detail.addProperty("cateName", categoryName(college, text(a, "cateId")));
                JsonArray tags = new JsonArray();
                for (JsonElement id : CompanyData.array(a, "tagIds")) {
                    JsonObject t = new JsonObject();
                    t.addProperty("id", id.getAsString());
                    t.addProperty("name", tagName(college, id.getAsString()));
                    tags.add(t);
                }
                detail.add("tagList", tags);
                JsonArray recommends = new JsonArray();
                for (JsonObject other : articlesOf(college, text(a, "cateId"), "")) {
                    if (!text(other, "id").equals(text(a, "id"))) {
                        JsonObject r = new JsonObject();
                        r.addProperty("id", text(other, "id"));
                        r.addProperty("title", text(other, "title"));
                        recommends.add(r);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("id", text(a, "id"));
                data.add("detail", detail);
                data.add("recommends", recommends);
                return ok(data);
            }
        }
        return fail(1, "文章不存在或已下架");
    }

    private static List<JsonObject> articlesOf(JsonObject college, String cateId, String tagId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : objects(college, "articles")) {
            boolean tagged = tagId.isEmpty();
            for (JsonElement id : CompanyData.array(a, "tagIds")) {
                tagged |= id.getAsString().equals(tagId);
            }
            if ((cateId.isEmpty() || cateId.equals(text(a, "cateId"))) && tagged) {
                list.add(a);
            }
        }
        return list;
    }

    private static List<String> tagNames(JsonObject college, JsonObject article) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : CompanyData.array(article, "tagIds")) {
            names.add(tagName(college, id.getAsString()));
        }
        return names;
    }

    private static String tagName(JsonObject college, String tagId) {
        for (JsonObject t : objects(college, "tags")) {
            if (text(t, "tagId").equals(tagId)) {
                return text(t, "tagName");
            }
        }
        return "";
    }

    private static String categoryName(JsonObject college, String cateId) {
        for (JsonObject c : objects(college, "categories")) {
            if (text(c, "id").equals(cateId)) {
                return text(c, "name");
            }
        }
        return "";
    }

    private static List<JsonObject> objects(JsonObject o, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : CompanyData.array(o, name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }
}
