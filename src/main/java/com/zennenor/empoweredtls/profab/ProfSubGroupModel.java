package com.zennenor.empoweredtls.profab;

/**
 * One sub-group row. Despite the member names it holds the "ProductsSubGroupID" and
 * "ProductsSubGroupName" values of the sub-groups reply.
 */
public class ProfSubGroupModel {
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
