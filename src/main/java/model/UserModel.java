package model;

/**
 * One saved contact, a row of the user table; key 0 means not saved yet.
 */
public class UserModel {
    /**
     * Defaults to 0, the not-saved mark, until a saved row sets it; the text fields start null.
     */
    private int key;
    private String name, phoneno, address;

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getAddress() {
        return address;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
