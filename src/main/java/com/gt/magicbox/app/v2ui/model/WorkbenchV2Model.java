/*
 * Declares an empty class with no fields or methods.
 */
package com.gt.magicbox.app.v2ui.model;

public class WorkbenchV2Model {

}
