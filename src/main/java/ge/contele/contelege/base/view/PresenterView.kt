/*
 * Marker interface with no members that bounds the view types presenters accept.
 */
package ge.contele.contelege.base.view

interface PresenterView
