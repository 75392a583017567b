/*
 * Stacks the five elements of the area configuration section top to bottom; each gets a constraint
 * object holding the reference of the element just above it.
 */
package com.renrera.alertness.frozen.alert

import androidx.constraintlayout.compose.ConstraintSetScope

/**
 * 区域配置部分中各元素的约束
 */
class AlertAreaPageConfigConstraints1(private val page: AlertAreaPage) : Function1<ConstraintSetScope, Unit> {

    override fun invoke(scope: ConstraintSetScope) {
        // Each reference id is the page property's name, so a child only gets these constraints if
        // its layout id is that same string.
        val nameRef = scope.createRefFor(page::configName.name)
        val statusNameRef = scope.createRefFor(page::configStatusLabel.name)
        val alertLabelRef = scope.createRefFor(page::configAlertsLabel.name)
        val statusRef = scope.createRefFor(page::configLocationStatusGroup.name)
        val alertTypesRef = scope.createRefFor(page::configAlertGroup.name)

        scope.constrain(nameRef, AlertAreaPageConfigTopToParent())
        scope.constrain(statusNameRef, AlertAreaPageConfigBelowName(nameRef))
        scope.constrain(statusRef, AlertAreaPageConfigStatusLabel(statusNameRef))
        scope.constrain(alertLabelRef, AlertAreaPageConfigBelowStatusGroup(statusRef))
        scope.constrain(alertTypesRef, AlertAreaPageConfigConstraints15(alertLabelRef))
    }

}
