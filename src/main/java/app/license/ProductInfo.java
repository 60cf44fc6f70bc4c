/*
 * Immutable holder of a product's display name; the name field and getName() return the same
 * value, which may be null.
 */
package app.license;

/**
 * The product a purchase or licence is for, shown by name in the purchase details.
 */
public final class ProductInfo {
    public final String name;

    public ProductInfo(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
