/*
 * Empty public class with no members or behaviour.
 */
package com.obdeno.melchi.tv;

public class DataBindingTriggerClass {
}
