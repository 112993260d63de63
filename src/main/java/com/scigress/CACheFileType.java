package com.scigress;

/**
 * The file type chosen when a document is opened or saved.
 */
public class CACheFileType {
}
