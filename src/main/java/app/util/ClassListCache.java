/*
 * Keeps the class list in CacheStore under one fixed key; the getter casts whatever is stored
 * there without checking.
 */
package app.util;

import java.util.List;

import cache.CacheStore;
import sol.client.com.bean.ClassBean;

public class ClassListCache {
    public static List<ClassBean> getClassList () {
        return (List<ClassBean>) CacheStore.get("class_list");
    }

    public static void setClassList (List<ClassBean> data) {
        CacheStore.put("class_list", data);
    }
}
