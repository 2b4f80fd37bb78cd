/*
 * Serializable data holder for a user record. It holds account strings such as username, mobile,
 * name, sex and image, two password strings, and price and aizhu strings. It also holds region
 * ids, a group of s_ fields, four int codes, IP addresses and time strings. Each field has only a
 * plain getter and setter, so any checking or conversion must happen in the calling code.
 */
package com.kotlin.love.shopping.entity;

import java.io.Serializable;

public class UseBean implements Serializable{


    /**
     * price_d, aizhu_y and price_y are kept as strings, like the fields of the same names in
     * AiZhuBean; nothing here converts or checks them.
     */
    private String price_d;
    private String aizhu_y;
    private String price_y;
    private String name;
    private String img;
    private String sex;
    /**
     * id is an int, so an unset value reads as 0 rather than null.
     */
    private int id;
    /**
     * fid, f_name, title, the three region ids and most s_ fields are typed Object, so they accept
     * any value, null included; callers must check the runtime type and cast before using one.
     */
    private Object fid;
    private Object f_name;
    private String username;
    private Object title;
    private String mobile;
    /**
     * Both password strings are ordinary fields. Their getters return them unchanged, and they are
     * included when an instance is serialized because no field here is transient.
     */
    private String password;
    private String password_pay;
    private Object id_province;
    private Object id_city;
    private Object id_area;
    private Object s_name;
    private Object s_number;
    /**
     * s_sex is a String, unlike the s_ fields around it, which are Object.
     */
    private String s_sex;
    private Object s_age;
    private Object s_birthday;
    /**
     * ip and x_ip are separate strings, as are end_time and x_end_time; the class keeps each pair
     * apart and never derives one value from the other.
     */
    private String ip;
    /**
     * The four int codes default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int type_source;
    private int type_identity;
    private int type_card;
    private int status;
    private String input_person;
    /**
     * Times are raw strings; nothing here parses or formats them.
     */
    private String end_time;
    private String add_time;
    private String x_ip;
    private String x_end_time;

    public String getPrice_d() {
        return price_d;
    }

    public void setPrice_d(String price_d) {
        this.price_d = price_d;
    }

    public String getAizhu_y() {
        return aizhu_y;
    }

    public void setAizhu_y(String aizhu_y) {
        this.aizhu_y = aizhu_y;
    }

    public String getPrice_y() {
        return price_y;
    }

    public void setPrice_y(String price_y) {
        this.price_y = price_y;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getFid returns Object, so comparing it with the int id needs a cast or conversion first.
     */
    public Object getFid() {
        return fid;
    }

    public void setFid(Object fid) {
        this.fid = fid;
    }

    public Object getF_name() {
        return f_name;
    }

    public void setF_name(Object f_name) {
        this.f_name = f_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword_pay() {
        return password_pay;
    }

    public void setPassword_pay(String password_pay) {
        this.password_pay = password_pay;
    }

    public Object getId_province() {
        return id_province;
    }

    public void setId_province(Object id_province) {
        this.id_province = id_province;
    }

    public Object getId_city() {
        return id_city;
    }

    public void setId_city(Object id_city) {
        this.id_city = id_city;
    }

    public Object getId_area() {
        return id_area;
    }

    public void setId_area(Object id_area) {
        this.id_area = id_area;
    }

    public Object getS_name() {
        return s_name;
    }

    public void setS_name(Object s_name) {
        this.s_name = s_name;
    }

    public Object getS_number() {
        return s_number;
    }

    public void setS_number(Object s_number) {
        this.s_number = s_number;
    }

    public String getS_sex() {
        return s_sex;
    }

    public void setS_sex(String s_sex) {
        this.s_sex = s_sex;
    }

    public Object getS_age() {
        return s_age;
    }

    public void setS_age(Object s_age) {
        this.s_age = s_age;
    }

    public Object getS_birthday() {
        return s_birthday;
    }

    public void setS_birthday(Object s_birthday) {
        this.s_birthday = s_birthday;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getType_source() {
        return type_source;
    }

    public void setType_source(int type_source) {
        this.type_source = type_source;
    }

    public int getType_identity() {
        return type_identity;
    }

    public void setType_identity(int type_identity) {
        this.type_identity = type_identity;
    }

    public int getType_card() {
        return type_card;
    }

    public void setType_card(int type_card) {
        this.type_card = type_card;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInput_person() {
        return input_person;
    }

    public void setInput_person(String input_person) {
        this.input_person = input_person;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getX_ip() {
        return x_ip;
    }

    public void setX_ip(String x_ip) {
        this.x_ip = x_ip;
    }

    public String getX_end_time() {
        return x_end_time;
    }

    public void setX_end_time(String x_end_time) {
        this.x_end_time = x_end_time;
    }
}
