package ultra.ads;

/**
 * A contact of the contacts provider as the contact list shows it; phone is "" when it has none.
 */
public class Contact {
    private final long id;
    private final String name;
    private final String avatar;
    private String phone = "";
    private boolean check;

    public Contact(long id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
