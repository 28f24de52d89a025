/*
 * Immutable value object holding a membership flag and four integer totals. Every field is final
 * and set once in the constructor, and there are no setters, so a changed figure needs a new
 * instance. It carries no Gson annotations.
 */
package carwash.sd.com.washifywash.model;

public class Savings {
    private final boolean isMember;
    private final int cycleSavings;
    private final int yearSavings;
    private final int freeStuff;
    private final int points;

    public Savings(boolean isMember, int cycleSavings, int yearSavings, int freeStuff, int points) {
        this.isMember = isMember;
        this.cycleSavings = cycleSavings;
        this.yearSavings = yearSavings;
        this.freeStuff = freeStuff;
        this.points = points;
    }

    public int getFreeStuff() {
        return freeStuff;
    }

    public int getPoints() {
        return points;
    }

    public boolean isMember() {

        return isMember;
    }

    public int getCycleSavings() {
        return cycleSavings;
    }

    public int getYearSavings() {
        return yearSavings;
    }
}
