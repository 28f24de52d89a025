/*
 * Four fixed vehicle body categories: sedan, SUV, pickup and small SUV.
 */
package carwash.sd.com.washifywash.activity.dashboardmenu.schedule_detail;

public enum CarType {

    SEDAN,
    SUV,
    PICKUP,
    SMALL_SUV
}
