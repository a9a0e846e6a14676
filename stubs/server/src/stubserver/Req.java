/*
 * Part of stubs/server, the replacement for the app's backend: one request's form fields, its
 * token and, once the token is checked, its user.
 */
package stubserver;

import java.util.Map;

public final class Req {
    public final String path;
    public final Map<String, String> form;
    public final String token;
    /** the user of the token; set for the paths that need one */
    public Map<String, Object> user;
    /** the files of a multipart body, by their field names */
    public final Map<String, byte[]> files = new java.util.LinkedHashMap<>();
    /** scheme, host and port that the request came to, for addresses in replies */
    public final String base;

    Req(String path, Map<String, String> form, String token, String base) {
        this.path = path;
        this.form = form;
        this.token = token;
        this.base = base;
    }

    /** a form field, or "" when it was not sent */
    public String get(String name) {
        String v = form.get(name);
        return v == null ? "" : v;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String userId() {
        return String.valueOf(user.get("id"));
    }
}
