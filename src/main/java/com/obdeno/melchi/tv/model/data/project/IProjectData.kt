/*
 * Read-only view of a saved project: its id, title, timestamps and two URIs.
 */
package com.obdeno.melchi.tv.model.data.project

interface IProjectData {
    val projectId: String?
    val projectTitle: String?
    val createTime: Long
    val modifiedDate: Long
    val encodingDataUri: String?
    val thumbnailUri: String?
}
