/*
 * Plain holder for one address row; every value stays a string, and the constructor stores them in
 * argument order without checking them.
 */
package app.cart.model;

/**
 * One address of the select-address list. recentlyUsed is the address's default flag and must
 * hold a number; deliveryAvailable "1" means the address can be delivered to, otherwise
 * deliveryMessage says why not.
 */
public class DeliveryAddress {
    public String id, name, address, recentlyUsed, mobileNumber, deliveryAvailable, deliveryMessage;

    public DeliveryAddress(String id, String name, String address, String recentlyUsed, String mobileNumber,
                           String deliveryAvailable, String deliveryMessage) {
        this.id = id;
        this.name = name;
        this.address = address;
        // Not parsed here, so a recentlyUsed that is not a number only fails where it is read as a
        // number.
        this.recentlyUsed = recentlyUsed;
        this.mobileNumber = mobileNumber;
        this.deliveryAvailable = deliveryAvailable;
        this.deliveryMessage = deliveryMessage;
    }
}
