/*
 * Holds one row of the PDF item table as six strings, set once by the constructor and read back
 * through getters. The first parsed row supplies the column headings, and later rows supply the
 * entries.
 */
package com.quavodex.pdflibrary;

public class ItemTable {
  String Item;
  String Image;
  String Sku;
  String Sku3M;
  String Description;
  String Quantity;

  public ItemTable(String Item,String Image, String Sku, String Sku3M, String Description,String Quantity){
    this.Item = Item;
    this.Image = Image;
    this.Sku = Sku;
    this.Sku3M = Sku3M;
    this.Description = Description;
    this.Quantity = Quantity;
  }

  public String getItem(){
    return this.Item;
  }
  public String getImage(){
    return this.Image;
  }
  public String getSku(){
    return this.Sku;
  }
  public String getSku3M(){
    return this.Sku3M;
  }
  public String getDescription(){
    return this.Description;
  }
  public String getQuantity(){
    return this.Quantity;
  }

}
