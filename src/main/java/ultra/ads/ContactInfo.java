package ultra.ads;

/**
 * The contact that owns a phone number: display name and photo uri (null when it has none).
 */
public class ContactInfo {
    private final String name;
    private final String avatar;

    public ContactInfo(String name, String avatar) {
        this.name = name;
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
