package model

/** The items of one state of the bound data. */
class StateSnapshot(val items: List<Any?>)
