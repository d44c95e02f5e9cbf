/*
 * A bare Fragment that adds nothing and, built with the no-argument constructor, creates no view.
 */
package com.quarenia.trade.base.component.fragment

import androidx.fragment.app.Fragment

class EmptyFragment : Fragment()
