package carwash.sd.com.washifywash.utils;

/** EventBus event: "update" asks the offers list to reload. */
public class Db_Update {

    private final String message;

    public Db_Update(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
