package shopserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static shopserver.Data.*;
import static shopserver.ShopServer.*;

/** Shop server stand-in, accounts: API tokens, users, passwords, uploads, real name, bank card, addresses, regions. */
final class Accounts {
    private final ShopServer s;
    private final Data d;

    Accounts(ShopServer s) {
        this.s = s;
        this.d = s.d;
        s.on("token/index", false, this::token);
        s.on("reg/code", true, r -> { s.newCode(mobile(r.s("mobile"))); return ok("验证码已发送"); });
        s.on("reg/reg", true, this::register);
        s.on("login/login", false, this::login);
        s.on("login/pass2", true, this::resetPassword);
        s.on("user/user/info", true, r -> useBean(r.user()));
        s.on("user/user/password_pay_stauts", true, r -> useBean(r.user()));
        s.on("user/user/save_userinfo", true, this::saveInfo);
        s.on("user/user/change_password_pay", false, this::changePayPassword);
        s.on("user/user/change_mobile", true, this::changeMobile);
        s.on("user/user/atup_img", true, this::avatar);
        s.on("user/user/at_type_add_validate", true, this::validate);
        s.on("user/user/real_card_info", true, this::realCard);
        s.on("user/user/bank_info", true, r -> {
            User u = r.user();
            if (u.bank == null) throw new Fail("未绑定银行卡");
            return m("cardNum", u.bank.cardNum);
        });
        s.on("user/user/s_bankadd", true, this::addBank);
        s.on("user/user/user_area", true, r -> each(r.user().addresses, Accounts::address));
        s.on("user/user/addarea", true, this::addAddress);
        s.on("user/user/del_area", true, r -> {
            for (Iterator<Address> it = r.user().addresses.iterator(); it.hasNext(); )
                if (it.next().id == r.i("aid")) { it.remove(); return ok("删除成功"); }
            throw new Fail("地址不存在");
        });
        s.on("user/user/user_area_add", false, r -> regions(d.regions, null));
        s.on("user/user/at_ajax_province_jd", true, r -> regions(area(1, r.i("provinceID")).c, "province_id"));
        s.on("user/user/at_ajax_city_jd", true, r -> regions(area(2, r.i("cityID")).c, "city_id"));
        s.on("user/user/at_ajax_countyid_jd", true, r -> regions(area(3, r.i("countyid")).c, "county_id"));
    }

    /** token/index: name + password = md5(secret + time) for a secret the settings pair with that name. */
    private Object token(Req r) {
        try {   // time: the client's today, yyyy-MM-dd
            if (Math.abs(new SimpleDateFormat("yyyy-MM-dd").parse(r.s("time")).getTime() - System.currentTimeMillis()) > 2 * DAY)
                throw new ParseException("", 0);
        } catch (ParseException e) {
            throw new Fail("时间错误");
        }
        List<String> secrets = d.settings.clients.get(r.s("name"));
        if (secrets != null)
            for (String secret : secrets)
                if (md5(secret + r.s("time")).equals(r.s("password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    d.tokens.put(token, System.currentTimeMillis());
                    return m("token", token);
                }
        throw new Fail("接口账号或密码错误");
    }

    static String md5(String text) {
        try {
            byte[] b = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            return String.format("%032x", new java.math.BigInteger(1, b));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String mobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号错误");
        return mobile;
    }

    private static void passwords(String password, String again) {
        if (password.length() < 6) throw new Fail("密码不能少于6位");
        if (!password.equals(again)) throw new Fail("两次密码不一致");
    }

    private Object register(Req r) {
        String mobile = mobile(r.s("mobile"));
        if (d.byMobile(mobile) != null) throw new Fail("手机号已注册");
        passwords(r.s("password"), r.s("password2"));
        User ref = null;
        if (!r.s("tuijian").isEmpty() && (ref = d.byMobile(r.s("tuijian"))) == null) throw new Fail("推荐人不存在");
        s.useCode(mobile, r.s("mobile_code"));
        User u = new User();
        for (User o : d.users) u.id = Math.max(u.id, o.id + 1);
        u.mobile = mobile;
        u.password = r.s("password");
        u.username = u.name = r.s("username").isEmpty() ? mobile : r.s("username");
        u.add_time = now();
        if (ref != null) { u.fid = ref.id; u.f_name = ref.username; }
        Money.welcome(u);
        d.users.add(u);
        return ok("注册成功");
    }

    private Object login(Req r) {
        User u = d.byMobile(r.s("mobile"));
        if (u == null || !u.password.equals(r.s("password"))) throw new Fail("手机号或密码错误");
        u.end_time = now();
        return useBean(u);
    }

    private Object resetPassword(Req r) {
        if (d.byMobile(r.s("mobile")) == null) throw new Fail("手机号未注册");
        passwords(r.s("password"), r.s("password2"));
        s.useCode(r.s("mobile"), r.s("mobile_code"));
        d.byMobile(r.s("mobile")).password = r.s("password");
        return ok("密码已重置");
    }

    static Map<String, Object> useBean(User u) {
        return m("id", u.id, "mobile", u.mobile, "username", u.username, "name", u.name, "sex", u.sex, "s_sex", u.sex,
                "img", u.img, "price_y", u.price_y, "price_d", money(Money.sum(u, "price", 1)), "aizhu_y", Money.aizhuY(u),
                "password_pay", u.password_pay.isEmpty() ? "" : "******", "fid", u.fid == 0 ? null : u.fid,
                "f_name", u.f_name, "type_card", u.type_card, "status", 1, "add_time", u.add_time, "end_time", u.end_time);
    }

    /** save_userinfo: old_password/password/new_password, or password_pay (first time), or username / sex. */
    private Object saveInfo(Req r) {
        User u = r.user();
        if (r.p.containsKey("old_password")) {
            if (!u.password.equals(r.s("old_password"))) throw new Fail("原密码错误");
            passwords(r.s("password"), r.s("new_password"));
            u.password = r.s("password");
        } else if (r.p.containsKey("password_pay")) {
            if (!u.password_pay.isEmpty()) throw new Fail("支付密码已设置");
            u.password_pay = payPassword(r.s("password_pay"));
        } else if (r.p.containsKey("sex")) {
            if (!r.s("sex").matches("男|女")) throw new Fail("性别错误");
            u.sex = r.s("sex");
        } else if (r.p.containsKey("username")) {
            if (r.s("username").isEmpty()) throw new Fail("用户名不能为空");
            u.username = r.s("username");
        } else {
            throw new Fail("没有要修改的资料");
        }
        return ok("修改成功");
    }

    private static String payPassword(String p) {
        if (!p.matches("\\d{6}")) throw new Fail("支付密码为6位数字");
        return p;
    }

    private Object changePayPassword(Req r) {
        User u = r.user();
        if (u.password_pay.isEmpty()) throw new Fail("请先设置支付密码");
        if (!u.password_pay.equals(r.s("old_password"))) throw new Fail("原支付密码错误");
        if (!r.s("password").equals(r.s("new_password"))) throw new Fail("两次密码不一致");
        u.password_pay = payPassword(r.s("password"));
        return ok("修改成功");
    }

    private Object changeMobile(Req r) {
        User u = d.byMobile(r.s("oldmobile"));
        if (u == null) throw new Fail("手机号未注册");
        String mobile = mobile(r.s("mobile"));
        if (d.byMobile(mobile) != null) throw new Fail("手机号已注册");
        s.useCode(mobile, r.s("code"));
        u.mobile = mobile;
        return ok("手机号已更换");
    }

    private Object avatar(Req r) {
        User u = r.user();
        if (r.files.isEmpty()) throw new Fail("请选择图片");
        String part = r.files.containsKey("image") ? "image" : r.files.keySet().iterator().next();
        u.avatar = r.files.get(part);
        u.avatarType = r.types.get(part);
        u.img = r.base + "avatar/" + u.id + "/" + d.next();
        return new Ok("上传成功", m("img", u.img));
    }

    /** at_type_add_validate: ID photos (any file parts) and optionally name / number; approved at once (type_card 2). */
    private Object validate(Req r) {
        User u = r.user();
        if (r.files.isEmpty()) throw new Fail("请上传证件照片");
        if (!r.s("number").isEmpty() && !r.s("number").matches("\\d{17}[\\dXx]")) throw new Fail("身份证号错误");
        u.validation.putAll(r.files);
        if (!r.s("name").isEmpty()) u.realName = r.s("name");
        if (!r.s("number").isEmpty()) u.cardNo = r.s("number");
        if (u.realName == null) u.realName = u.username;
        u.type_card = 2;
        return ok("认证已提交");
    }

    private Object realCard(Req r) {
        User u = r.user();
        if (u.type_card == 1) throw new Fail("未实名认证");
        String no = u.cardNo == null ? "" : u.cardNo.length() > 8
                ? u.cardNo.substring(0, 4) + "**********" + u.cardNo.substring(u.cardNo.length() - 4) : u.cardNo;
        return m("name", u.realName, "number", no);
    }

    private Object addBank(Req r) {
        User u = r.user();
        if (u.type_card == 1) throw new Fail("请先实名认证");
        if (r.s("name").isEmpty() || r.s("bank").isEmpty()) throw new Fail("请填写持卡人和开户银行");
        if (u.realName != null && !u.realName.equals(r.s("name"))) throw new Fail("持卡人与实名信息不符");
        if (!r.s("cardNum").matches("\\d{12,19}")) throw new Fail("银行卡号错误");
        u.bank = new Bank();
        u.bank.name = r.s("name");
        u.bank.bank = r.s("bank");
        u.bank.cardNum = r.s("cardNum");
        return ok("绑定成功");
    }

    static Map<String, Object> address(Address a) {
        return m("id", a.id, "name", a.name, "mobile", a.mobile, "title", a.title);
    }

    private Object addAddress(Req r) {
        User u = r.user();
        if (r.s("name").isEmpty()) throw new Fail("请输入收货人");
        mobile(r.s("mobile"));
        Region p = d.region(1, r.i("province")), c = d.region(2, r.i("city")), k = d.region(3, r.i("county"));
        Region t = d.region(4, r.i("town"));   // town 0: only where the county has no streets
        if (p == null || c == null || k == null || c.up != p || k.up != c || (t == null ? r.i("town") != 0 || !k.c.isEmpty() : t.up != k))
            throw new Fail("请选择完整的所在地区");
        if (r.s("addr").isEmpty()) throw new Fail("请输入详细地址");
        Address a = new Address();
        a.id = Integer.parseInt(d.next());
        a.name = r.s("name");
        a.mobile = r.s("mobile");
        a.province = p.id;   // the region ids beyond it are kept in the title only
        a.title = p.name + "-" + c.name + "-" + k.name + (t == null ? "" : "-" + t.name) + " " + r.s("addr");
        u.addresses.add(a);
        return new Ok("添加成功", a.id);
    }

    private Region area(int level, int id) {
        Region r = d.region(level, id);
        if (r == null) throw new Fail("地区不存在");
        return r;
    }

    private static List<Object> regions(List<Region> list, String upKey) {
        return each(list, r -> upKey == null ? m("id", r.id, "name", r.name) : m("id", r.id, "name", r.name, upKey, r.up.id));
    }
}
