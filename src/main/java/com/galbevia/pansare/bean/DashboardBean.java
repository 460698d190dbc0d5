/*
 * Describes one dashboard entry with eight string fields and two boolean flags. All are
 * package-private and pass through getters and setters that do no validation.
 */
package com.galbevia.pansare.bean;

public class DashboardBean {
    /**
     * The field is spelled tittle, and its accessors getTittle and setTittle follow that spelling,
     * so renaming the field means renaming both accessors.
     */
    String description,fragment,id,imageUrl,subDescription,tab,tittle,webUrl;
    /**
     * The explicit false on isAdd only restates the default, so both flags start false.
     */
    boolean isName,isAdd=false;

    public String getDescription() {
        return description;
    }

    public String getFragment() {
        return fragment;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubDescription() {
        return subDescription;
    }

    public String getTab() {
        return tab;
    }

    public String getTittle() {
        return tittle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isName() {
        return isName;
    }

    /**
     * setAdd and setName drop the is prefix of the fields they write, while isAdd() and isName()
     * read them back.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Takes a boolean and sets the isName flag; the class has no string name field.
     */
    public void setName(boolean name) {
        isName = name;
    }

    public void setSubDescription(String subDescription) {
        this.subDescription = subDescription;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
