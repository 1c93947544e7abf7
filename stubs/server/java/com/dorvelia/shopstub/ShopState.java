// Stand-in for the shop backend: its in-memory state, seeded from shop-seed.json on the class path.
// Every table of the seed (users, products, cart, orders, profiles ...) is a list of JSONObject rows.
package com.dorvelia.shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ShopState {

    /** The whole seed document; tables are its arrays, settings its plain values. */
    public final JSONObject data;
    /** Image captcha text per deviceKey (get_code_1). */
    public final Map<String, String> captchas = new HashMap<>();
    /** Last SMS / e-mail code per phone number or e-mail address. */
    public final Map<String, String> codes = new HashMap<>();
    /** Stored files (uploads, generated pictures) by path as the app sees it after http://shop.example/api, e.g. "/img/p101.png". */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Random random = new Random();

    public ShopState(JSONObject data) {
        this.data = data;
    }

    /** A fresh state from /shop-seed.json on the class path. */
    public static ShopState load() {
        try (InputStream in = ShopState.class.getResourceAsStream("/shop-seed.json")) {
            if (in == null) throw new IllegalStateException("shop-seed.json is not on the class path");
            return new ShopState(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- tables ----

    /** The rows of a table; a missing table is created empty. */
    @SuppressWarnings("unchecked")
    public List<JSONObject> table(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return (List<JSONObject>) (List<?>) a;
    }

    /** First row whose field, as text, equals value; null if none. */
    public JSONObject find(String table, String field, String value) {
        if (value == null) return null;
        for (JSONObject row : table(table)) {
            if (value.equals(row.getString(field))) return row;
        }
        return null;
    }

    public List<JSONObject> findAll(String table, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(row.getString(field))) out.add(row);
        }
        return out;
    }

    /** One more than the largest numeric idField in the table, as a string. */
    public String nextId(String table, String idField) {
        long max = 0;
        for (JSONObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(row.getString(idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Rows of one page: num starts at 1; size is the seed's page_size when <= 0. */
    public static <T> List<T> page(List<T> rows, int num, int size) {
        int from = (Math.max(num, 1) - 1) * size;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public int pageSize() {
        return data.getIntValue("page_size");
    }

    // ---- users ----

    public JSONObject user(String userid) {
        return find("users", "userid", userid);
    }

    /** By user name or phone number (the "email" field holds the phone). */
    public JSONObject userByAccount(String account) {
        JSONObject u = find("users", "user_login", account);
        return u != null ? u : find("users", "email", account);
    }

    /** The grade row (V0..W2) of a user. */
    public JSONObject grade(JSONObject user) {
        JSONObject g = find("grades", "grade", user.getString("usergroup_type"));
        return g != null ? g : find("grades", "grade", "V0");
    }

    /** The fields the app's LoginEntity reads. */
    public JSONObject loginEntity(JSONObject u) {
        return ShopServer.obj("userid", u.getString("userid"), "user_login", u.getString("user_login"),
                "email", u.getString("email"), "face", u.getString("face"),
                "usergroup_type", u.getString("usergroup_type"), "user_tyep", grade(u).getString("name"),
                "agencyInfo", u.getJSONObject("agencyInfo"));
    }

    // ---- catalogue ----

    public JSONObject product(String productId) {
        return find("products", "product_id", productId);
    }

    public List<JSONObject> topCategories() {
        return findAll("categories", "parent", "0");
    }

    /** Products of a category and of its sub-categories, in seed order. */
    public List<JSONObject> productsIn(String categoryId) {
        List<String> ids = new ArrayList<>();
        ids.add(categoryId);
        for (JSONObject c : findAll("categories", "parent", categoryId)) ids.add(c.getString("category_id"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : table("products")) {
            if (ids.contains(p.getString("category_id"))) out.add(p);
        }
        return out;
    }

    public static String img(JSONObject product) {
        return "/img/p" + product.getString("product_id") + ".png";
    }

    /** An absolute URL for a stored path (banners and product galleries are shown by URL). */
    public static String url(String path) {
        return "http://shop.example/api" + path;
    }

    /** The usual list row: product_id, product, price ($), price_2 (RMB), sale/sale_price (original), img, amount (stock). */
    public JSONObject productItem(JSONObject p) {
        double price = p.getDoubleValue("price");
        double original = p.getDoubleValue("original");
        return ShopServer.obj("product_id", p.getString("product_id"), "product", p.getString("product"),
                "price", money(price), "price_2", money(rmb(price)),
                "sale", money(original > 0 ? original : price), "sale_price", money(rmb(original > 0 ? original : price)),
                "img", img(p), "amount", p.getString("amount"));
    }

    /** A review as the app's DiscussioninfoEntity reads it. */
    public JSONObject discussion(JSONObject c) {
        JSONObject u = user(c.getString("userid"));
        String name = u == null ? "匿名" : u.getString("nickname") != null ? u.getString("nickname") : u.getString("user_login");
        return ShopServer.obj("name", name, "message", c.getString("message"), "timestamp", c.getString("timestamp"),
                "rating", c.getString("rating"), "reply", c.getString("reply") == null ? "" : c.getString("reply"),
                "face", u == null ? "" : u.getString("face"), "sex", u == null ? "M" : u.getString("gender"));
    }

    /** Total quantity in the user's cart (the detail screen's badge). */
    public int cartQuantity(String userid) {
        int n = 0;
        for (JSONObject line : findAll("cart", "userid", userid)) n += line.getIntValue("amount");
        return n;
    }

    // ---- codes ----

    /** A random 6-digit code, kept for the phone number or e-mail address. */
    public String newCode(String key) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(key, code);
        return code;
    }

    // ---- files and pictures ----

    /** A stored file, or a generated picture for /img/... paths; null if neither. */
    public byte[] file(String path) {
        byte[] f = files.get(path);
        if (f != null || !path.startsWith("/img/")) return f;
        f = picture(path);
        files.put(path, f);
        return f;
    }

    /** Stores uploaded bytes under /uploads/<dir>/<n><ext> and returns that path. */
    public String saveFile(String dir, String ext, byte[] bytes) {
        String path = "/uploads/" + dir + "/" + (files.size() + 1) + ext;
        files.put(path, bytes);
        return path;
    }

    private static final Pattern PRODUCT_IMG = Pattern.compile("/img/p(\\d+)(_\\d+)?\\.png");

    /** A solid colour PNG: a product's own colour for /img/p<id>[_n].png, banners wide, others a colour from the name. */
    private byte[] picture(String path) {
        Matcher m = PRODUCT_IMG.matcher(path);
        JSONObject p = m.matches() ? product(m.group(1)) : null;
        Color color = p != null ? Color.decode(p.getString("color")) : new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        if (p != null && m.group(2) != null) color = color.darker();
        boolean wide = path.startsWith("/img/banner");
        String label = p != null ? "P" + p.getString("product_id") : path.substring(5, path.lastIndexOf('.')).toUpperCase();
        return drawPng(wide ? 720 : 300, 300, color, Color.WHITE, label, wide ? 64 : 48);
    }

    public static byte[] drawPng(int w, int h, Color bg, Color fg, String text, int fontSize) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(fg);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, fontSize));
        int tw = g.getFontMetrics().stringWidth(text);
        g.drawString(text, (w - tw) / 2, (h + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- money, hashing, time ----

    public double rmb(double aud) {
        return aud * data.getDoubleValue("rmb_rate");
    }

    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
