package com.raldero.data;

/**
 * Traffic violation record of an illegal query. There is no query endpoint, so the list stays empty
 * and no field is read.
 */
public class Illegal {
}
