package ua;

/** What a network reports for a filled request: the network's short name, the ad format and the unit id. */
public final class DialogResult {
    public final String name;
    public final String reason;
    public final String details;

    public DialogResult(String name, String reason, String details) {
        this.name = name;
        this.reason = reason;
        this.details = details;
    }

    public String getDetail() {
        return details;
    }

    @Override
    public String toString() {
        return name + "/" + reason + "/" + details;
    }
}
