package com.zennenor.empoweredtls.profab;

/**
 * One "ProductsGroupID"/"ProductsGroupName" row of the product groups reply, filled by hand from
 * the JSON.
 */
public class ProfabGroupModel {
    private int productsGroupID;
    private String productsGroupName;

    public int getProductsGroupID() {
        return productsGroupID;
    }

    public void setProductsGroupID(int productsGroupID) {
        this.productsGroupID = productsGroupID;
    }

    public String getProductsGroupName() {
        return productsGroupName;
    }

    public void setProductsGroupName(String productsGroupName) {
        this.productsGroupName = productsGroupName;
    }
}
