// Stand-in for com.google.android.ump.FormError of the User Messaging Platform SDK; not the real library.
package com.google.android.ump;

public class FormError {
}
