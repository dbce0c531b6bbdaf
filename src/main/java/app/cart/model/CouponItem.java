/*
 * Plain holder of one coupon's ten string values, each set once by the constructor in argument
 * order; no amount, type or date is parsed here.
 */
package app.cart.model;

/**
 * One coupon of the coupon list, in the order of the coupon keys of the list reply.
 */
public class CouponItem {
    /**
     * Amounts and endDate stay as the reply's text, so the code that uses them must convert them.
     */
    public String id, couponCode, title, description, minimumAmount, discountAmount, couponType,
            usagePerUser, endDate, maximumAmount;

    public CouponItem(String id, String couponCode, String title, String description, String minimumAmount,
                      String discountAmount, String couponType, String usagePerUser, String endDate,
                      String maximumAmount) {
        this.id = id;
        this.couponCode = couponCode;
        this.title = title;
        this.description = description;
        this.minimumAmount = minimumAmount;
        this.discountAmount = discountAmount;
        this.couponType = couponType;
        this.usagePerUser = usagePerUser;
        this.endDate = endDate;
        this.maximumAmount = maximumAmount;
    }
}
