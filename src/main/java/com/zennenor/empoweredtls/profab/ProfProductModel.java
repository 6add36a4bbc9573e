package com.zennenor.empoweredtls.profab;

/**
 * One "ProductID"/"ProductName"/"ProductImage" row of the products reply, filled by hand from the
 * JSON. productImage is an absolute image URL.
 */
public class ProfProductModel {
    private int productID;
    private String productName;
    private String productImage;

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }
}
