/*
 * Declares AIBean, a class with no members, state or behaviour.
 */
package com.Dornemex.Express.pojo.ai

class AIBean
