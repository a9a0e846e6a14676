/*
 * Holds one contact entry, an int id plus name, phone and relation strings, set once in the
 * constructor and read through getters; toString prints all four for logging.
 */
package com.zentebex.lian.data;

/**
 * 联系人
 */
public class TelePhoneData {
    /**
     * The id is an int, so toString prints it unquoted while the three strings are quoted.
     */
    private int id;
    private String name;
    private String phone;
    private String relation;

    public TelePhoneData(int id, String name, String phone, String relation) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.relation = relation;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRelation() {
        return relation;
    }

    @Override
    public String toString() {
        return "TelePhoneData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", relation='" + relation + '\'' +
                '}';
    }
}
