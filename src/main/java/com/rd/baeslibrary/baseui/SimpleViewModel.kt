/*
 * Declares an empty ViewModel subclass that adds no state or behaviour.
 */
package com.rd.baeslibrary.baseui

import androidx.lifecycle.ViewModel

class SimpleViewModel() : ViewModel()
