/*
 * Value type for one navigation entry: id, label, optional icon resource and a sort position. Its
 * natural order is ascending position, which lets the item manager sort its lists with
 * Collections.sort.
 */
package carwash.sd.com.washifywash.model;

public class CarwashItemData implements Comparable<CarwashItemData> {
    private int id;
    private String text;
    /**
     * Boxed so it can be null; AppItemsOrderManager passes the result of getResourceId, which is
     * -1 when the icon array entry is not a resource.
     */
    private Integer iconResourceId;

    /**
     * Smaller positions sort first; it comes from the order-number setting of the entry.
     */
    private int position;

    public CarwashItemData(int id, String text, Integer resourceId, int position) {
        this.id = id;
        this.text = text;
        this.iconResourceId = resourceId;
        this.position = position;
    }

    public int getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    public Integer getIconResourceId() {
        return this.iconResourceId;
    }

    public int getPosition() {
        return this.position;
    }

    @Override
    public int compareTo(CarwashItemData carwashItemData) {
        // Negative, zero or positive by position difference: for example 3 compared with 1 gives
        // 2, so the entry at position 3 sorts after the one at position 1. Equal positions give 0.
        return this.position - carwashItemData.getPosition();
    }
}
